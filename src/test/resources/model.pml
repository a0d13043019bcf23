mtype = { req, ack, log };
chan toServer = [2] of { mtype, byte };
chan toClient = [2] of { mtype, byte };
chan toLogger = [2] of { mtype, byte };

proctype Client()
{
	toServer!req,5;
	toClient?ack,5;
	toServer!req,7;
	toClient?ack,7
}

proctype Server()
{
	byte v;
	do
	:: toServer?req,v -> toLogger!log,v; toClient!ack,v
	od
}

proctype Logger()
{
	byte v;
	do
	:: toLogger?log,v
	od
}

init
{
	run Client(); run Server(); run Logger()
}
